// Stand-in for the fast-scroll library's SectionTitleProvider, written from its callers.
package com.futuremind.recyclerviewfastscroll;

/** An adapter that names the section of a position, shown in the fast scroller's bubble. */
public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
