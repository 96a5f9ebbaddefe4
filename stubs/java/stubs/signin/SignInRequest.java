// Stand-in for the account service's sign-in (not part of the app): signs a user in against the
// server stand-in (API 10001).
package stubs.signin;

import com.bratavik.lottery.core.models.User;
import com.bratavik.lottery.core.requests.LotteryRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends API code 10001 with userName and password as its params map.
 */
public class SignInRequest extends LotteryRequest<User> {
    private final String userName;
    private final String password;

    public SignInRequest(String userName, String password) {
        super(10001);
        this.userName = userName;
        this.password = password;
    }

    @Override
    protected Object buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        params.put("password", password);
        return params;
    }
}
