package limits;

/** What happens when a member reaches the space allocated to them. */
public enum LimitPolicy {
    OFF, ALERT_ONLY, STOP_SYNC
}
