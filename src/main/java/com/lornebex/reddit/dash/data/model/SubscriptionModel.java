/*
 * Records one subreddit subscription for an account: its name, display name, sort position, last
 * access time, access count and SubscriptionType. The full constructor stamps lastAccess with the
 * current time and zeroes the count. The shorter constructors default the type to SUBREDDIT, and
 * the name-only ones also use account id -1 and sort order 0. Equality uses the name, ignoring
 * case, together with the type, while toString shows the display name.
 */
package com.lornebex.reddit.dash.data.model;

import com.f.d_2;
import com.lornebex.reddit.dash.ui.DateConverter;
import com.lornebex.reddit.dash.data.SubscriptionType;

import java.util.Date;

public class SubscriptionModel extends d_2
{
    private long accountId;                     // The id of the account this subscription belongs to.
    private String name;                        // The real name of the subreddit.
    private String displayName;                 // The display name of the subreddit.
    private int sortOrder;                      // The order in which the subreddits should be placed.
    /**
     * Held as epoch milliseconds and converted through DateConverter in getLastAccess and
     * setLastAccess.
     */
    private long lastAccess;                    // The last time the subreddit was accessed
    private int numAccesses;                    // The number of times the subreddit has been accessed.
    private SubscriptionType subscriptionType;  // The type of the subscription.

    public SubscriptionModel() {}

    public SubscriptionModel(long accountId, String name, String displayName, int sortOrder)
    {
        this(accountId, name, displayName, sortOrder, SubscriptionType.SUBREDDIT);
    }

    public SubscriptionModel(long accountId, String name, String displayName, int sortOrder, SubscriptionType subscriptionType)
    {
        this.accountId = accountId;
        this.name = name;
        this.displayName = displayName;
        this.sortOrder = sortOrder;
        // Creation time serves as the last access until setLastAccess is called.
        this.lastAccess = new Date().getTime();
        this.numAccesses = 0;
        this.subscriptionType = subscriptionType;
    }

    public SubscriptionModel(String name)
    {
        // For example, new SubscriptionModel("pics") gets name and displayName "pics", accountId
        // -1 and sortOrder 0.
        this(-1, name, name, 0, SubscriptionType.SUBREDDIT);
    }

    public SubscriptionModel(String name, String displayName)
    {
        this(-1, name, displayName, 0, SubscriptionType.SUBREDDIT);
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
        SubscriptionModel other = (SubscriptionModel)obj;
        // Two null names are equal whatever their types, and a null on one side only is unequal;
        // otherwise "Pics" and "pics" are equal only if the types also match.
        if (name == null)
        {
            if (other.getName() != null)
            {
                return false;
            }
        }
        else if (!name.equalsIgnoreCase(other.getName()) || (this.subscriptionType != other.getSubscriptionType()))
        {
            return false;
        }
        return true;
    }

    public long getAccountId()
    {
        return accountId;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public Date getLastAccess()
    {
        return DateConverter.toDate(this.lastAccess);
    }

    public String getName()
    {
        return name;
    }

    public int getNumAccesses()
    {
        return numAccesses;
    }

    public int getSortOrder()
    {
        return sortOrder;
    }

    public SubscriptionType getSubscriptionType()
    {
        return subscriptionType;
    }

    public void incrementNumAccesses()
    {
        // Only bumps the counter; lastAccess is left unchanged, so callers update it separately
        // through setLastAccess.
        numAccesses++;
    }

    public void setAccountId(long accountId)
    {
        this.accountId = accountId;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public void setLastAccess(Date lastAccess)
    {
        this.lastAccess = DateConverter.toTimestamp(lastAccess);
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setSortOrder(int sortOrder)
    {
        this.sortOrder = sortOrder;
    }

    public void setSubscriptionType(SubscriptionType subscriptionType)
    {
        this.subscriptionType = subscriptionType;
    }

    @Override
    public String toString()
    {
        return displayName;
    }
}
