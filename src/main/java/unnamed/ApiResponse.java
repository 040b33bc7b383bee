package unnamed;

/** The answer of an API call: the parsed model, or a failure. */
public class ApiResponse<T> {
    private final boolean success;
    private final T data;

    private ApiResponse(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public static <T> ApiResponse<T> success(T data) {
        return new ApiResponse<>(true, data);
    }

    public static <T> ApiResponse<T> failure() {
        return new ApiResponse<>(false, null);
    }
}
