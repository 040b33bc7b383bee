package unnamed;

/** One row of the stored check-in table (CheckInHelper): the device-id ending it is for, and its day and count modes. */
public class DayRecord {
    public String suffix;
    public Integer dayMode;
    public Integer countMode;
}
