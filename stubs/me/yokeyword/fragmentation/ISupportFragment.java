// Stand-in for Fragmentation(X)'s ISupportFragment (me.yokeyword.fragmentation, not served).
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
