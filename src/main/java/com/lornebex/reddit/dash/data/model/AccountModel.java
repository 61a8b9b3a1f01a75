/*
 * Holds one account's identifier, access and refresh tokens, expiry and account type, with
 * equality decided by the identifier alone. The expiry is stored as a long timestamp and converted
 * to and from Date through DateConverter in the constructor, getter and setter, so callers only
 * ever handle Date values.
 */
package com.lornebex.reddit.dash.data.model;

import com.f.d_2;
import com.lornebex.reddit.dash.ui.DateConverter;

import java.util.Date;

public class AccountModel extends d_2
{
    /**
     * Intended values for the type field; nothing in this class checks that type is one of them.
     */
    public static final int USERLESS = 0;
    public static final int USER = 1;

    private String identifier;
    private String accessToken;
    private String refreshToken;
    /**
     * Timestamp form of the expiry, read and written only through DateConverter.
     */
    private long expirationDate;
    private int type;

    public AccountModel() {}

    public AccountModel(String identifier, String accessToken, String refreshToken, Date expirationDate, int type)
    {
        this.identifier = identifier;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expirationDate = DateConverter.toTimestamp(expirationDate);
        this.type = type;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        AccountModel that = (AccountModel)o;

        // Equal only when both identifiers are non-null and match, so two distinct accounts with
        // null identifiers are never equal; tokens, expiry and type are ignored.
        return identifier != null && that.getIdentifier() != null && identifier.equals(that.getIdentifier());
    }

    public String getAccessToken() { return accessToken; }

    public Date getExpirationDate() { return DateConverter.toDate(this.expirationDate); }

    public String getIdentifier()
    {
        return identifier;
    }

    public String getRefreshToken()
    {
        return refreshToken;
    }

    public int getType()
    {
        return type;
    }

    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }

    public void setExpirationDate(Date expirationDate) { this.expirationDate = DateConverter.toTimestamp(expirationDate); }

    public void setIdentifier(String identifier)
    {
        this.identifier = identifier;
    }

    public void setRefreshToken(String refreshToken)
    {
        this.refreshToken = refreshToken;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    @Override
    public String toString()
    {
        // Returns null while the identifier is unset.
        return identifier;
    }
}
