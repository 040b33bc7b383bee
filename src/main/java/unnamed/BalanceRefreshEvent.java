package unnamed;

/** The balance changed: balance views reload it. */
public class BalanceRefreshEvent {
}
