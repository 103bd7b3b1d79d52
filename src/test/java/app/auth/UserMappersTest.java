/*
 * Checks that each mapper takes its value from a User parsed from JSON. With several security
 * contexts, the one marked primary supplies account id, role, permissions and flags, and a lone
 * context is used whatever its primary flag. An empty object yields empty strings, false, UNKNOWN
 * and an empty list. It also checks that the session outcome mappers turn an Oauth into true and
 * the two errors into false.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.di.providers.MoshiConfig;

import com.evdaro.core.authentication.entities.Oauth;
import com.evdaro.core.authentication.entities.User;
import com.squareup.moshi.Moshi;

import java.util.Collections;

import org.junit.Test;

/**
 * The mappers that read the stored user for UserRepositoryImpl and the session checks: values of
 * the selected security context when there is one, the defaults when a value or the context is
 * missing.
 */
public class UserMappersTest {
    /**
     * Built through MoshiConfig so the test parses User with the app's own adapters, which turn
     * unknown permission names into UNKNOWN.
     */
    private final Moshi moshi = MoshiConfig.buildMoshi(new Moshi.Builder());

    private User user(String json) throws Exception {
        return moshi.adapter(User.class).fromJson(json);
    }

    @Test
    public void valuesComeFromThePrimaryContextOfSeveral() throws Exception {
        // The first context is not primary and carries account id 111, so getting 912345678 proves
        // the primary one was picked and not the first.
        User user = user("{\"id\":\"U7001\",\"username\":\"demo\",\"password\":\"pw\",\"email\":\"d@mail.example\","
                + "\"accountSecurityContexts\":["
                + "{\"role\":\"DEVICE_USER\",\"accountId\":\"111\",\"primary\":false},"
                + "{\"role\":\"ACCOUNT_OWNER\",\"accountId\":\"912345678\",\"primary\":true,\"isSupportedATST\":true,"
                + "\"permissions\":[\"ADD_LINE\",\"SOMETHING_NEW\"],\"deviceInHandMDN\":\"9135550101\",\"isCACustomer\":true,"
                + "\"banUsername\":\"DANA\",\"isMigrated\":true}]}");

        assertEquals("912345678", AccountIdMapper.INSTANCE.apply(user));
        assertEquals(User.Role.ACCOUNT_OWNER, RoleMapper.INSTANCE.apply(user));
        assertEquals(User.Permission.ADD_LINE, PermissionsMapper.INSTANCE.apply(user).get(0));
        // Permission order follows the JSON: ADD_LINE stays first, and the unrecognised
        // SOMETHING_NEW becomes UNKNOWN rather than failing the parse.
        assertEquals(User.Permission.UNKNOWN, PermissionsMapper.INSTANCE.apply(user).get(1));
        assertEquals("9135550101", DeviceInHandMdnMapper.INSTANCE.apply(user));
        assertEquals("DANA", BanUserNameMapper.INSTANCE.apply(user));
        assertTrue(IsCaCustomerMapper.INSTANCE.apply(user));
        assertTrue(IsMigratedMapper.INSTANCE.apply(user));
        assertTrue(IsSupportedAtstMapper.INSTANCE.apply(user));
        assertEquals("U7001", IdMapper.INSTANCE.apply(user));
        assertEquals("demo", UsernameMapper.INSTANCE.apply(user));
        assertEquals("pw", PasswordMapper.INSTANCE.apply(user));
        assertEquals("d@mail.example", EmailMapper.INSTANCE.apply(user));
    }

    @Test
    public void missingValuesGiveTheDefaults() throws Exception {
        // With no fields and no contexts at all, every mapper must fall back to its default
        // instead of throwing on the missing context.
        User user = user("{}");

        assertEquals("", AccountIdMapper.INSTANCE.apply(user));
        assertEquals(User.Role.UNKNOWN, RoleMapper.INSTANCE.apply(user));
        assertEquals(Collections.emptyList(), PermissionsMapper.INSTANCE.apply(user));
        assertEquals("", DeviceInHandMdnMapper.INSTANCE.apply(user));
        assertEquals("", BanUserNameMapper.INSTANCE.apply(user));
        assertFalse(IsCaCustomerMapper.INSTANCE.apply(user));
        assertFalse(IsMigratedMapper.INSTANCE.apply(user));
        assertFalse(IsSupportedAtstMapper.INSTANCE.apply(user));
        assertEquals("", IdMapper.INSTANCE.apply(user));
        assertEquals("", UsernameMapper.INSTANCE.apply(user));
        assertEquals("", PasswordMapper.INSTANCE.apply(user));
        assertEquals("", EmailMapper.INSTANCE.apply(user));
    }

    @Test
    public void aSingleContextIsUsedEvenWhenNotPrimary() throws Exception {
        // With exactly one context the primary flag is ignored, and the mappers use that context.
        User user = user("{\"accountSecurityContexts\":[{\"role\":\"ACCOUNT_AUTHORIZED\",\"accountId\":\"5\",\"primary\":false}]}");

        assertEquals("5", AccountIdMapper.INSTANCE.apply(user));
        assertEquals(User.Role.ACCOUNT_AUTHORIZED, RoleMapper.INSTANCE.apply(user));
    }

    @Test
    public void sessionOutcomesMapToBooleans() {
        // An empty Oauth is enough for true, and the MAG and SIM failures both map to false.
        assertTrue(OauthToTrue.INSTANCE.apply(new Oauth()));
        assertFalse(MagErrorToFalse.INSTANCE.apply(new Exception("MAG_FAIL")));
        assertFalse(SimErrorToFalse.INSTANCE.apply(new Exception("SIMAUTH_FAIL")));
    }
}
