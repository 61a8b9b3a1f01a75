/*
 * Holds a single fullname string, and both equality and toString are based on it.
 */
package com.lornebex.reddit.dash.data.model;

import com.f.d_2;

public class ViewedModel extends d_2
{
    private String fullname;

    public ViewedModel() {}

    public ViewedModel(String fullname)
    {
        this.fullname = fullname;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        ViewedModel other = (ViewedModel)obj;
        // Two null fullnames are equal and a null on one side only is unequal; otherwise the match
        // is exact and case-sensitive.
        if (fullname == null)
        {
            if (other.getFullname() != null)
            {
                return false;
            }
        }
        else
        {
            return fullname.equals(other.getFullname());
        }
        return true;
    }

    public String getFullname()
    {
        return fullname;
    }

    public void setFullname(String fullname)
    {
        this.fullname = fullname;
    }

    @Override
    public String toString()
    {
        return fullname;
    }
}
