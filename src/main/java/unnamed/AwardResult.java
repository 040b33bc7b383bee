package unnamed;

/** The award for watching an episode: the red packet's price, and the drama it was for. */
public class AwardResult {
    public double redpacketPrice;
    public DramaItem dramaItem;
}
