package unnamed;

/** Play state posted to the playing fragments: 0 pauses the video, anything else resumes it. */
public class PlayEventHandler {
    public final int type;

    public PlayEventHandler(int type) {
        this.type = type;
    }
}
