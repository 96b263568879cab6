// Stand-in for Fragmentation(X)'s ISupportActivity (me.yokeyword.fragmentation, not served):
// the mark of an activity that hosts SupportFragments.
package me.yokeyword.fragmentation;

public interface ISupportActivity {
}
