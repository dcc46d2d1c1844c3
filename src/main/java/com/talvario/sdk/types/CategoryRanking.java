/*
 * Deprecated mutable entry pairing a label with a numeric value and the text shown for that value.
 * The copy constructor copies all three fields, and since two of them are immutable Strings, the
 * copy shares no mutable state.
 */
package com.talvario.sdk.types;

@Deprecated
public class CategoryRanking
{
    public String label;

    public float value;

    public String valueText;

    public CategoryRanking(String label, float value, String valueText)
    {
        this.label = label;
        this.value = value;
        this.valueText = valueText;
    }

    @Override
    public String toString()
    {
        return "CategoryRanking{" +
                "label='" + label + '\'' +
                ", value=" + value +
                ", valueText='" + valueText + '\'' +
                '}';
    }

    public CategoryRanking(CategoryRanking other)
    {
        label = other.label;
        value = other.value;
        valueText = other.valueText;
    }

}
