package unnamed;

/** Marks ContentSpec's constructors that only its builder uses. */
public final class PrivateAccessToken {
}
