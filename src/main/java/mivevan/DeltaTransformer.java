/*
 * Reorders a list of Delta records so that no type-8 delta is left ahead of a delta of another
 * type, and rewrites positions as each pair changes places. reduceAll asks findNoOpIndex for a
 * type-8 delta whose right-hand neighbour has another type. It hands that pair to transformPair,
 * which picks swapAdjacent for type 1, transformType2Pair for type 2 or transformType4Pair for
 * type 4. These edit both Delta objects and the list in place, may split a delta or drop one, and
 * use the callback to get new deltas and to give back dropped ones.
 */
package mivevan;

import java.util.List;

public class DeltaTransformer {

    /**
     * Source of every Delta created by a split and receiver of some of those taken out of the
     * list; the transformer holds no other state.
     */
    public final DeltaTransformer.DeltaCallback callback;

    public DeltaTransformer(DeltaTransformer.DeltaCallback callback){
        this.callback=callback;

    }

    /**
     * Scans from the end and sets hasType once any non-8 delta is seen; the first type-8 delta met
     * after that is returned. Its neighbour at i+1 always has another type, because a type-8 delta
     * there would have been returned first. Example: types [8, 1, 8, 8] give 0, while [1, 8, 8]
     * and an empty list give -1.
     */
    public final int findNoOpIndex(List<DeltaProcessor.Delta>deltas){
        boolean hasType = false;
        for (int i=deltas.size()-1;i>=0;i--){
            DeltaProcessor.Delta delta=deltas.get(i);
            if(delta.type == 8) {
                // a type-8 delta that has a delta of another type after it
                if (hasType) {
                    return i;
                }
            }else{
                hasType=true;
            }
        }
        return -1;
    }

    /**
     * The index is searched again after every transformPair, because a transform can insert,
     * remove or retype entries and so shift later indices.
     */
    public void reduceAll(List<DeltaProcessor.Delta> deltas){
        for(;;){
            final int noOpIndex=findNoOpIndex(deltas);
            if(noOpIndex==-1){
                return;
            }
            transformPair(deltas,noOpIndex,noOpIndex+1);
        }
    }

    public final void swapAdjacent(List<DeltaProcessor.Delta> deltas, int noOpIdx, DeltaProcessor.Delta noOp, int opIdx, DeltaProcessor.Delta op) {
        // offset ends at -1, 0 or +1 and is worked out from noOp's values before they change. It
        // is applied to op only after noOp has been adjusted by op's original start. Example: noOp
        // with positionStart 2 and itemCount 5, and op at 3 with 2 items: offset becomes +1,
        // noOp.itemCount grows to 7, op moves to 4, and then the two swap slots.
        int offset=0;
        if (noOp.itemCount < op.positionStart) {
            offset--;
        }
        if (noOp.positionStart < op.positionStart) {
            offset++;
        }
        if (op.positionStart <= noOp.positionStart) {
            noOp.positionStart += op.itemCount;
        }
        if (op.positionStart <= noOp.itemCount) {
            noOp.itemCount += op.itemCount;
        }
        op.positionStart += offset;
        // move the op up
        deltas.set(noOpIdx,op);
        deltas.set(opIdx,noOp);
    }
    public final void transformPair(List<DeltaProcessor.Delta> deltas, int noOpIdx, int opIdx){
        // An op of any type other than 1, 2 or 4 leaves the list unchanged.
        DeltaProcessor.Delta noOp = deltas.get(noOpIdx);
        DeltaProcessor.Delta op = deltas.get(opIdx);
        switch (op.type){
            case 2:
                transformType2Pair(deltas, noOpIdx, noOp, opIdx, op);
                break;
            case 4:
                transformType4Pair(deltas, noOpIdx, noOp, opIdx, op);
                break;
            case 1:
                swapAdjacent(deltas, noOpIdx, noOp, opIdx, op);
                break;
        }

    }
    /**
     * Moves a type-2 op in front of the type-8 noOp that precedes it
     */
    public void transformType2Pair(List<DeltaProcessor.Delta> deltas, int noOpIdx, DeltaProcessor.Delta noOp, int opIdx, DeltaProcessor.Delta op) {
        // For a type-8 delta, positionStart and itemCount are compared as two positions, and
        // sameDirection is true when positionStart is not below itemCount. isOverlapping marks an
        // op that covers exactly the span between them: positionStart up to itemCount, or
        // itemCount+1 through positionStart.
        boolean sameDirection;
        boolean isOverlapping = false;
        if (noOp.positionStart < noOp.itemCount) {
            sameDirection = false;
            if (op.positionStart == noOp.positionStart && op.itemCount == noOp.itemCount - noOp.positionStart)
                isOverlapping = true;
        } else {
            sameDirection = true;
            if (op.positionStart == noOp.itemCount + 1 && op.itemCount == noOp.positionStart - noOp.itemCount){
                isOverlapping = true;
            }
        }
        // op is first adjusted against noOp.itemCount. Example: itemCount 4 and op at 6 moves op
        // to 5. itemCount 4 and op at 3 with 3 items falls inside op, so noOp itself becomes a
        // one-item type-2 delta and the method returns without swapping.
        if (noOp.itemCount < op.positionStart) {
            op.positionStart--;
        } else if (noOp.itemCount < op.positionStart + op.itemCount) {
            // the target of noOp lies inside op's range: noOp turns into a single type-2 op
            op.itemCount--;
            noOp.type = 2;
            noOp.itemCount = 1;
            if (op.itemCount == 0) {
                deltas.remove(opIdx);
                callback.recycle(op);
            }
            return;
        }
        DeltaProcessor.Delta extraNoOp = null;
        // Example of the split: op at 3 with 5 items and noOp.positionStart 5 leave op with 2
        // items and create a type-2 delta at 6 with 3 items.
        if (noOp.positionStart <= op.positionStart) {
            op.positionStart++;
        } else if (noOp.positionStart < op.positionStart + op.itemCount) {
            // split op into two
            extraNoOp = callback.obtain(2, noOp.positionStart + 1,
                    op.positionStart + op.itemCount - noOp.positionStart, null);
            op.itemCount = noOp.positionStart - op.positionStart;
        }
        if (isOverlapping) {
            // op covers exactly the moved range, so noOp is dropped
            deltas.set(noOpIdx,op);
            deltas.remove(opIdx);
            callback.recycle(noOp);
            return;
        }
        // noOp's two positions are pulled back by the item counts of op and of the split-off part.
        // The comparisons are strict when sameDirection is true and inclusive otherwise.
        if (sameDirection) {
            if (extraNoOp != null) {
                if (noOp.positionStart > extraNoOp.positionStart) {
                    noOp.positionStart -= extraNoOp.itemCount;
                }
                if (noOp.itemCount > extraNoOp.positionStart) {
                    noOp.itemCount -= extraNoOp.itemCount;
                }
            }
            if (noOp.positionStart > op.positionStart) {
                noOp.positionStart -= op.itemCount;
            }
            if (noOp.itemCount > op.positionStart) {
                noOp.itemCount -= op.itemCount;
            }
        } else {
            if (extraNoOp != null) {
                if (noOp.positionStart >= extraNoOp.positionStart) {
                    noOp.positionStart -= extraNoOp.itemCount;
                }
                if (noOp.itemCount >= extraNoOp.positionStart) {
                    noOp.itemCount -= extraNoOp.itemCount;
                }
            }
            if (noOp.positionStart >= op.positionStart) {
                noOp.positionStart -= op.itemCount;
            }
            if (noOp.itemCount >= op.positionStart) {
                noOp.itemCount -= op.itemCount;
            }
        }
        // Resulting order is extraNoOp if there is one, then op, then noOp. noOp is left out when
        // its two positions have become equal.
        deltas.set(noOpIdx,op);
        if (noOp.positionStart != noOp.itemCount) {
            deltas.set(opIdx,noOp);
        } else {
            deltas.remove(opIdx);
        }
        if (extraNoOp != null) {
            deltas.add(noOpIdx,extraNoOp);
        }
    }
    /**
     * Moves a type-4 op in front of the type-8 noOp that precedes it
     */
     public void transformType4Pair(List<DeltaProcessor.Delta> deltas, int noOpIdx, DeltaProcessor.Delta noOp, int opIdx, DeltaProcessor.Delta op) {
        // Follows the same two-step adjustment as the type-2 case, but noOp is never retyped. The
        // item of op hit by noOp.itemCount becomes a one-item type-4 delta at noOp.positionStart,
        // and a split creates a type-4 delta from noOp.positionStart+1. Both new deltas carry op's
        // payload.
        DeltaProcessor.Delta extraNoOp = null;
        DeltaProcessor.Delta extraOp = null;
        // if they don't intersect just update positions
        if (noOp.itemCount < op.positionStart) {
            op.positionStart--;
        } else if (noOp.itemCount < op.positionStart + op.itemCount) {
            // they intersect. Just split into two updates
            op.itemCount--;
            extraOp = callback.obtain(4, noOp.positionStart, 1, op.payload);
        }
        if (noOp.positionStart <= op.positionStart) {
            op.positionStart++;
        } else if (noOp.positionStart < op.positionStart + op.itemCount) {
            int diff = op.positionStart + op.itemCount - noOp.positionStart;
            extraNoOp = callback.obtain(4, noOp.positionStart + 1, diff, op.payload);
            op.itemCount -= diff;
        }
        // noOp is written to op's slot first, so if an empty op is removed at noOpIdx, noOp shifts
        // down into that index. The extras are then inserted in front of it, giving extraNoOp,
        // extraOp, op, noOp.
        deltas.set(opIdx,noOp);

        if (op.itemCount > 0) {
            deltas.set(noOpIdx,op);
        } else {
            deltas.remove(noOpIdx);
            callback.recycle(op);
        }
        if (extraOp != null) {
            deltas.add(noOpIdx,extraOp);
        }
        if (extraNoOp != null) {
            deltas.add(noOpIdx,extraNoOp);
        }
    }
    public interface DeltaCallback {

        DeltaProcessor.Delta obtain(int cmd, int startPosition, int itemCount, Object payload);

        void recycle(DeltaProcessor.Delta delta);
    }
}
