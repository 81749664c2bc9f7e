/*
 * On creation, shows the tok_activity_main layout, logs three frames of the current stack, then
 * chains two asynchronous calls against the port-1545 backend. It requests a token and, only once
 * that answer arrives with a body, asks for the category list with the token as a Bearer header.
 * The category result is only logged: the number of entries and the Total Category value. A
 * network failure in either step cancels that call and logs a message.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit;

import android.os.Bundle;
import android.util.Log;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    public APIInterface apiInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tok_activity_main);


        StackTraceElement[] ste = Thread.currentThread().getStackTrace();

        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>.....", i + " : " + ste[i].toString());
        }

        // Kept in a field so the nested callback can reuse the same proxy for the second request.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        apiInterface.getToken().enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                Token token = response.body();
                // An error answer has no body: the chain ends here.
                if (token == null) {
                    return;
                }

                Log.d("ttttttttt", "token received");

                // Retrofit delivers onResponse on the Android main thread, so this nested enqueue
                // and the logging below run there too.
                apiInterface.getCategory("Bearer " + token.token).enqueue(new Callback<category>() {
                    @Override
                    public void onResponse(Call<category> categoryCall, Response<category> categoryResponse) {
                        category userlist = categoryResponse.body();
                        if (userlist == null) {
                            return;
                        }
                        Log.d("ttttttttt", "token.token11---------[hidden]");
                        Log.d("ttttttttt", "userlist---------" + userlist.data.size());
                        // totalCategory is an Integer, so an answer without a Total Category key
                        // logs "null" instead of failing.
                        Log.d("ttttttttt", "totalCategory---------" + userlist.totalCategory);
                    }

                    @Override
                    public void onFailure(Call<category> call, Throwable t) {
                        call.cancel();
                        Log.d("ttttttttt", "userlistfalse----false");
                    }
                });
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                call.cancel();
                Log.d("ttttttttt", "false----false");
            }
        });
    }


}
