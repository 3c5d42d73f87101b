/*
 * Only a nested record of one change: type, start, count, payload.
 */
package mivevan;

public class DeltaProcessor {

    public static class Delta {
        public int type;
        public int positionStart;
        public int itemCount;
        public Object payload;
    }
}
