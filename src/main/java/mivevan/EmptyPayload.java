package mivevan;

/** Stands for a request without a body when the headers are signed; it serializes to "{}". */
public class EmptyPayload {
}
