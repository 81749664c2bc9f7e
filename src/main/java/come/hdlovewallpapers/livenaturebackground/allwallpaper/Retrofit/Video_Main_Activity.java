/*
 * On creation, shows the tok_activity_main layout and chains two asynchronous calls against the
 * port-1452 backend. It requests a token with getToken_video and, only once that answer arrives
 * with a body, asks for the category list through getCategory_video. The category result is only
 * logged: the number of entries and the Total Category value. A network failure in either step
 * cancels that call and logs a message.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit;

import android.os.Bundle;
import android.util.Log;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Video_Main_Activity extends AppCompatActivity {

    public APIInterface apiInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tok_activity_main);


        apiInterface = APIClient.getClient_video().create(APIInterface.class);

        apiInterface.getToken_video().enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                Token token = response.body();
                // An error answer has no body: the chain ends here.
                if (token == null) {
                    return;
                }

                Log.d("ttttttttt", "token received");

                // This request is enqueued only after a token body has arrived; "Bearer " plus the
                // token becomes the Authorization header value.
                apiInterface.getCategory_video("Bearer " + token.token).enqueue(new Callback<category_video>() {
                    @Override
                    public void onResponse(Call<category_video> categoryCall, Response<category_video> categoryResponse) {
                        category_video userlist = categoryResponse.body();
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
                    public void onFailure(Call<category_video> call, Throwable t) {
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
