package unnamed;

/** A red packet on the screen: its amount and how far its progress has come. */
public class RedPackBean extends ProgressRedpackBean {
    public double progress;
}
