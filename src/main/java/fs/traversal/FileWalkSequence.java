/*
 * Sequence whose iterator depends on kind. Kind 0 walks a file tree from source, with extra as the
 * TraversalOrder. Kind 2 reads all of source into a list and sorts it with extra as a
 * SortComparator. Kinds 1, 3 and any other kind hand the whole object to other iterator classes.
 * The three-argument constructor sets any kind, while the other two fix kind 1 and kind 4.
 */
package fs.traversal;

import app.download.SortComparator;

import f4.k_2;

import i.b0_2;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import m4.c_2;
import m4.d_2;
import m4.e_2;
import m4.l_2;


public final class FileWalkSequence implements e_2 {
    public final int kind;
    public final Object source;
    public final Object extra;

    public FileWalkSequence(Object source, int kind, Object extra) {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new FileTreeWalker(this);
            case 1:
                return new b0_2(this);
            // All elements are read before the first is returned, so the source must be finite.
            case 2: {
                ArrayList arrayList;
                d_2 sequenceSource = (d_2) this.source;
                arrayList = new ArrayList();
                c_2 sourceIterator = new c_2(sequenceSource);
                while (sourceIterator.hasNext()) {
                    arrayList.add(sourceIterator.next());
                }
                CollectionsKt.sortWith(arrayList, (SortComparator) this.extra);
                return arrayList.iterator();
            }
            case 3:
                return new l_2(this);
            default:
                return new n4.b_2(this);
        }
    }

    public FileWalkSequence(Function0 noArgAction, Function1 valueCallback) {
        this.kind = 1;
        // The cast fails unless the action is a k_2.
        this.source = (k_2) noArgAction;
        this.extra = valueCallback;
    }

    public FileWalkSequence(CharSequence charSequence, Function2 suspendFunction) {
        this.kind = 4;
        Intrinsics.checkNotNullParameter(charSequence, "input");
        this.source = charSequence;
        this.extra = (k_2) suspendFunction;
    }
}
