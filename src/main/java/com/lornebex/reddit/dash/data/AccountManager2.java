/*
 * Keeps track of stored Reddit accounts and keeps the shared RedditClient authenticated as the
 * chosen one. Accounts are AccountModel rows of two kinds: type 0 is the single userless account
 * keyed by a random UUID, and type 1 are user accounts keyed by username. ensureSession picks the
 * user or the userless path. Each path skips work when the client already holds a matching,
 * unexpired session; otherwise it asks RedditApi for new tokens and passes a small helper object
 * that calls back into a static method here to persist them. The current account, the userless
 * account and the user list are cached lazily in fields, and creating or deleting an account
 * clears the user list so it is reloaded.
 */
package com.lornebex.reddit.dash.data;

import com.lornebex.reddit.dash.AuthConfig;
import com.lornebex.reddit.dash.data.remote.RedditApi;
import com.lornebex.reddit.dash.data.model.AccountModel;

import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import net.dean.jraw.RedditClient;
import net.dean.jraw.http.oauth.Credentials;
import net.dean.jraw.http.oauth.OAuthData;
import net.dean.jraw.http.oauth.OAuthHelper;

public class AccountManager2 {

    /**
     * Writes freshly issued user tokens into the stored account.
     */
    static void storeTokens(AccountModel account, OAuthData oAuthData) {
        e.a.a_2.a("Identifier: %s", account.getIdentifier());
        e.a.a_2.a("Expiration date: %s", oAuthData.getExpirationDate());

        // Only the access token and expiry are overwritten; the stored refresh token is kept, so
        // later refreshes in ensureUserSession go on using it.
        account.setAccessToken(oAuthData.getAccessToken());
        account.setExpirationDate(oAuthData.getExpirationDate());
        account.save();
    }

    /**
     * Reached through RefreshTokensFunction with the refreshed OAuthData. It authenticates the
     * client with that data and attaches StoreTokensAction, which runs storeTokens for this
     * account.
     */
    static d.d_2 applyUserTokens(AccountModel account, OAuthData oAuthData) {
        return RedditApi.authenticate(oAuthData)
                .a(StoreTokensAction.create(account, oAuthData))
                .b();
    }

    /**
     * Re-authenticates unless the client already holds a valid session for this user.
     */
    private d.a_2 ensureUserSession(AccountModel userAccount) {
        // The session is reused only when every check holds: the client is authenticated, it is in
        // user context, it is authenticated as this account's identifier, and the stored expiry is
        // still in the future. For example, an account that expired a minute ago, or a client
        // logged in as another user, falls through to a refresh.
        boolean shouldAuthorize = true;
        // getAuthenticatedUser is tested for null before equals is called on it, so the comparison
        // cannot throw.
        if(redditClient.isAuthenticated() &&
                redditClient.hasActiveUserContext() &&
                redditClient.getAuthenticatedUser() != null &&
                redditClient.getAuthenticatedUser().equals(userAccount.getIdentifier()) &&
                userAccount.getExpirationDate().after(new Date())) {
            shouldAuthorize = false;
        }

        d.a_2 reauthorized;
        if(shouldAuthorize) {
            e.a.a_2.a("Authenticating with account: %s", userAccount.getIdentifier());
            Credentials credentials = createInstalledAppCredentials();
            // The refresh token is set on the shared oAuthHelper before that same helper is handed
            // to refreshOAuthToken.
            oAuthHelper.setRefreshToken(userAccount.getRefreshToken());
            // RefreshTokensFunction turns the refreshed OAuthData into applyUserTokens for this
            // account.
            reauthorized = RedditApi.refreshOAuthToken(oAuthHelper, credentials)
                    .a(RefreshTokensFunction.create(userAccount))
                    .a();
        }
        else {
            reauthorized = d.a_2.a();
        }

        return reauthorized;
    }

    /**
     * Userless counterpart of applyUserTokens, reached through ReauthorizeFunction after easyAuth;
     * SaveUserlessTokensAction then calls saveUserlessTokens.
     */
    static d.d_2 reauthorize(Credentials credentials, AccountModel userlessAccount, OAuthData oAuthData) {
        return RedditApi.authenticate(oAuthData)
                .a(SaveUserlessTokensAction.create(credentials, oAuthData, userlessAccount))
                .b();
    }

    static void saveUserlessTokens(Credentials credentials, OAuthData oAuthData, AccountModel userlessAccount) {
        e.a.a_2.a("Device ID: %s", credentials.getDeviceId());
        e.a.a_2.a("Expiration date: %s", oAuthData.getExpirationDate());

        userlessAccount.setAccessToken(oAuthData.getAccessToken());
        userlessAccount.setExpirationDate(oAuthData.getExpirationDate());
        userlessAccount.save();
    }

    /**
     * Re-authenticates unless the client already holds a valid userless session.
     */
    private d.a_2 ensureUserlessSession(AccountModel userlessAccount) {
        // Here the expiry is read from the userless account, and the client must not be in user
        // context, so a client still in user context is always re-authenticated.
        boolean shouldAuthorize = true;
        if(redditClient.isAuthenticated() &&
                !redditClient.hasActiveUserContext() &&
                userlessAccount.getExpirationDate().after(new Date())) {
            shouldAuthorize = false;
        }

        d.a_2 reauthorized;
        if(shouldAuthorize) {
            e.a.a_2.a("Authenticating as userless");
            // The identifier is the UUID string made in ensureUserlessAccount, so UUID.fromString
            // can parse it; an identifier that is not a UUID would throw IllegalArgumentException.
            Credentials credentials = Credentials.userlessApp("YOUR_REDDIT_CLIENT_ID", UUID.fromString(userlessAccount.getIdentifier()));
            reauthorized = RedditApi.easyAuth(oAuthHelper, credentials)
                    .a(ReauthorizeFunction.create(credentials, userlessAccount))
                    .a();
        }
        else {
            reauthorized = d.a_2.a();
        }

        return reauthorized;
    }

    final d.a_2 deleteAccount(AccountModel account) {
        account.delete();

        // The cached user list is cleared so getUserAccounts queries again. The cached current
        // account is left as is; logoutAccount runs switchIfCurrent first to move the selection
        // off the deleted account.
        this.userAccounts = null;

        return d.a_2.a();
    }

    /**
     * Returns true if a new userless account had to be created.
     */
    private boolean ensureUserlessAccount() {
        boolean created = false;
        // The new row has empty tokens and an expiry of now, so the first ensureUserlessSession
        // finds it expired and authenticates.
        if(!hasUserlessAccount()) {
            // Create a UUID for our anonymous account
            String deviceUuid = UUID.randomUUID().toString();
            // Type 0 marks the userless account, matching the "type = ?" query in
            // getUserlessAccount.
            AccountModel anonAccount = new AccountModel(deviceUuid, "", "", new Date(), 0);
            anonAccount.save();
            created = true;
        }

        return created;
    }

    private AppSettings settings;
    private RedditClient redditClient;
    private OAuthHelper oAuthHelper;

    public AccountManager2(AppSettings appSettings, RedditClient redditClient) {
        this.settings = appSettings;
        this.redditClient = redditClient;
        // The helper is taken from the client once and reused by every authentication path, so the
        // refresh token set in ensureUserSession lives on this shared object.
        this.oAuthHelper = redditClient.getOAuthHelper();

        // If no userless row exists, the cache stays null. After ensureUserlessAccount saves one,
        // the next getUserlessAccount queries again and finds it.
        this.getUserlessAccount();
        boolean createdAccount = ensureUserlessAccount();
        if(createdAccount) {
            e.a.a_2.a("Created userless account");
        }
    }

    final d.a_2 selectAccount(AccountModel account) {
        currentAccount = account;

        // The row id is stored, narrowed to an int, so that loadCurrentAccount can restore this
        // choice.
        settings.setLastUsedAccount(account.getId().intValue());

        return d.a_2.a();
    }

    private boolean hasUserlessAccount() {
        AccountModel userless = getUserlessAccount();
        return userless != null;
    }

    public boolean isLoggedIn() {
        // Type 1 is a user account; the userless account is type 0.
        return getCurrentAccount().getType() == 1;
    }

    public d.a_2 refreshCurrentAccount() {
        AccountModel current = getCurrentAccount();
        return ensureSession(current);
    }

    public URL buildAuthorizationUrl(Credentials credentials) {
        return oAuthHelper.getAuthorizationUrl(credentials, true, true, AuthConfig.SCOPES);
    }

    public Credentials createInstalledAppCredentials() {
        return Credentials.installedApp("YOUR_REDDIT_CLIENT_ID", "http://127.0.0.1:3000/dash/auth/callback");
    }

    private AccountModel userlessAccount;
    public AccountModel getUserlessAccount() {
        // The result is cached after the first successful query. When no type 0 row exists, get(0)
        // throws, null is returned, and the query repeats on the next call.
        if(this.userlessAccount == null) {
            try {
                this.userlessAccount = AccountModel.find(AccountModel.class, "type = ?", "0").get(0);
            }
            catch(IndexOutOfBoundsException e) {
                // ignore if none exist
            }

        }

        return this.userlessAccount;
    }

    private List<AccountModel> userAccounts;
    public List<AccountModel> getUserAccounts() {
        if(this.userAccounts == null) {
            // The list is cached until deleteAccount or saveNewAccount sets the field back to
            // null.
            this.userAccounts = AccountModel.find(AccountModel.class, "type = ?", "1");
        }

        return this.userAccounts;
    }

    public d.a_2 logoutAccount(AccountModel account) {
        // Combines a SwitchIfCurrentCallable and a DeleteAccountCallable for the same account,
        // with the switch given first.
        return d.a_2.a(SwitchIfCurrentCallable.create(this, account))
                .a(d.a_2.a(DeleteAccountCallable.create(this, account)));
    }

    final d.a_2 switchIfCurrent(AccountModel account) {
        d.a_2 operation;
        AccountModel current = getCurrentAccount();
        // Logging out the current account falls back to the userless account; logging out any
        // other account leaves the selection untouched.
        if (current.equals(account)) {
            operation = setCurrentAccount(getUserlessAccount());
        } else {
            operation = d.a_2.a();
        }

        return operation;
    }

    public AccountModel loadCurrentAccount() {
        AccountModel account;

        int accountId = settings.getLastUsedAccount();

        try {
            // The id is passed as a string argument. If no row has it, for example when the
            // last-used id is 5 and account 5 was deleted, get(0) throws and the userless account
            // is used.
            List<AccountModel> accounts = AccountModel.find(AccountModel.class, "id = ?", "" + accountId);
            account = accounts.get(0);
        } catch (IndexOutOfBoundsException e) {
            account = getUserlessAccount();
        }

        return account;
    }

    private AccountModel currentAccount;
    public AccountModel getCurrentAccount() {
        // Loaded once from settings; after that, only selectAccount changes the field.
        if (this.currentAccount == null) {
            currentAccount = loadCurrentAccount();
        }

        return this.currentAccount;
    }

    public d.a_2 setCurrentAccount(AccountModel account) {
        // Fails at once on null, because selectAccount would otherwise call getId on it.
        if (account == null) {
            throw new IllegalArgumentException("Account must not be null.");
        }

        e.a.a_2.a("Setting current account to: %s", account.getIdentifier());
        // The account is not stored here; SelectAccountCallable calls selectAccount to store it.
        return d.a_2.a(SelectAccountCallable.create(this, account));
    }

    /**
     * Makes sure the client is authenticated for the given account, or the current one if null.
     */
    public d.a_2 ensureSession(AccountModel account) {
        // A null argument means the current account. Type 1 takes the user path, and every other
        // type takes the userless path.
        if (account == null) {
            account = getCurrentAccount();
        }

        if (account.getType() == 1) {
            return ensureUserSession(account);
        }

        return ensureUserlessSession(account);
    }

    d.d_2 createAccount(OAuthData oAuthData) {
        // Reached through CreateAccountFunction after the code exchange; SaveNewAccountAction then
        // runs saveNewAccount with the d.k subscriber.
        return RedditApi.authenticate(oAuthData)
                .b(d.d_2.a(SaveNewAccountAction.create(this, oAuthData)));
    }

    public d.d_2<AccountModel> authenticateWithCode(String code, Credentials credentials) {
        return RedditApi.onUserChallenge(oAuthHelper, code, credentials)
                .a(CreateAccountFunction.create(this));
    }

    void saveNewAccount(OAuthData oAuthData, d.k subscriber) {
        // The username is read from the client, so the client must already hold the new tokens;
        // createAccount calls RedditApi.authenticate before this runs.
        String username = redditClient.getAuthenticatedUser();
        e.a.a_2.a("New account created: %s", username);
        e.a.a_2.a("Expiration date: %s", oAuthData.getExpirationDate());

        AccountModel account = new AccountModel(
                username,
                oAuthData.getAccessToken(),
                oAuthData.getRefreshToken(),
                oAuthData.getExpirationDate(),
                1
        );

        account.save();
        // Clears the cached list so getUserAccounts includes the new account.
        userAccounts = null;

        subscriber.a(account);
        subscriber.A_();
    }
}
