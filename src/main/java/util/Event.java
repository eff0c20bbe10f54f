package util;

/** An event handed to a listener, or a visitor handed each item. */
public interface Event {
    void invoke(Object obj);
}
