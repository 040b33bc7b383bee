package unnamed;

/** The award for watching an episode (the award result the play page shows): the red packet's price, and the drama it was for. */
public class AwardResult extends ReceiveAwardBean {
    public double redpacketPrice;
    public DramaItem dramaItem;
}
