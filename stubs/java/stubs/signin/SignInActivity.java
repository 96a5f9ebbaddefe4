// Stand-in for the account service's sign-in screen (not part of the app): user name, password
// and a sign-in button; signs in against the server stand-in and returns RESULT_OK.
package stubs.signin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Toast;

import com.bratavik.lottery.core.UserManager;
import com.ckkj.tuijian.R;

/**
 * The button sends the typed name and password through SignInRequest; success stores the user in
 * UserManager and finishes with RESULT_OK, failure shows the error in a toast.
 */
public class SignInActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stubs_sign_in);
        EditText userName = findViewById(R.id.stubs_sign_in_user_name);
        EditText password = findViewById(R.id.stubs_sign_in_password);
        findViewById(R.id.stubs_sign_in_button).setOnClickListener(v ->
                new SignInRequest(userName.getText().toString(), password.getText().toString()).asBodyObservable()
                        .subscribe(user -> {
                            UserManager.getInstance().setUser(user);
                            setResult(RESULT_OK);
                            finish();
                        }, e -> Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show()));
    }
}
