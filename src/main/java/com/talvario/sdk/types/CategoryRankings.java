/*
 * Deprecated response wrapping a list of category rankings, with get and size delegating straight
 * to that list.
 */
package com.talvario.sdk.types;

import java.util.List;

@Deprecated
public class CategoryRankings extends AppServerResponse
{
    public final List<CategoryRanking> categoryRankings;

    public CategoryRankings(List<CategoryRanking> categoryRankings)
    {
        this.categoryRankings = categoryRankings;
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to size()-1, and NullPointerException if the list
     * is null.
     */
    public CategoryRanking get(int i)
    {
        return categoryRankings.get(i);
    }

    public int size()
    {
        return categoryRankings.size();
    }

    @Override
    public String toString()
    {
        return "CategoryRankings{" +
                "categoryRankings=" + categoryRankings +
                '}';
    }
}
