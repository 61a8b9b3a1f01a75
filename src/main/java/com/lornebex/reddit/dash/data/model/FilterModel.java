/*
 * Pairs a keyword with a FilterType; both take part in equality, and the keyword alone is the text
 * form.
 */
package com.lornebex.reddit.dash.data.model;

import com.f.d_2;
import com.lornebex.reddit.dash.data.FilterType;

public class FilterModel extends d_2
{
    private String keyword;
    private FilterType type;

    public FilterModel() {}

    public FilterModel(String keyword, FilterType type)
    {
        this.keyword = keyword;
        this.type = type;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        FilterModel other = (FilterModel) obj;
        // Keywords compare case-sensitively through this.keyword.equals, so a null keyword on this
        // side throws NullPointerException; the types are compared with ==.
        return this.keyword.equals(other.getKeyword()) && this.type == other.getType();
    }

    public String getKeyword()
    {
        return keyword;
    }

    public FilterType getType()
    {
        return type;
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }

    public void setType(FilterType type)
    {
        this.type = type;
    }

    @Override
    public String toString()
    {
        return keyword;
    }
}
