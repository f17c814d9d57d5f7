package d;

/** Stand-in for kotlin.LazyThreadSafetyMode under its shortened name. */
public enum j {
    SYNCHRONIZED, PUBLICATION, NONE
}
