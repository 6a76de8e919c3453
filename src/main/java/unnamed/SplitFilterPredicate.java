/*
 * Tests an Intent (kind 0) or an Activity (any other kind) against a set of embedding predicates.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.window.embedding.EmbeddingAdapter;

import java.util.Set;
import java.util.function.Predicate;

public final class SplitFilterPredicate implements Predicate {

    public final int kind;
    public final Set items;

    public SplitFilterPredicate(Set set, int i) {
        this.kind = i;
        this.items = set;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.kind;
        Set set = this.items;
        switch (i) {
            case 0:
                // A new EmbeddingAdapter and translated predicate are built on every test call,
                // and nothing is cached; a wrong argument type throws ClassCastException.
                return new EmbeddingAdapter().translateIntentPredicates(set).test((Intent) obj);
            default:
                return new EmbeddingAdapter().translateActivityPredicates(set).test((Activity) obj);
        }
    }
}
