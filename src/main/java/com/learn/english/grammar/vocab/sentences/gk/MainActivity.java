/*
 * Runs the sign-in and registration screen. On start it stores the API base URL, fetches a
 * Firebase messaging token into a shared Info_model, and then either opens First_screen when the
 * local database reports a login or shows the registration layout. Google or Facebook sign-in
 * fills the model with profile data and calls registerUser, which posts it to the server and,
 * depending on the returned tag, stores the user locally or asks for a gender and posts again. The
 * login_type and firsttime fields carry state between these asynchronous callbacks and decide
 * which parameters are sent and whether registration runs.
 */
package com.learn.english.grammar.vocab.sentences.gk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.Model.Info_model;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomTextViewBold;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;
import com.learn.english.grammar.vocab.sentences.gk.screen.First_screen;

import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    private String TAG=MainActivity.class.getSimpleName();
    private RelativeLayout rel_registerview,rel_main,rel_gender,loadview;
    private RelativeLayout txt_fb;
    private ImageView img_close;
    private LoginButton txt_facebook;
    private SignInButton txt_google;
    private DatabaseHelper databaseHelper;
    private CallbackManager callbackManager;
    private ImageView img_male,img_female,img_back_rel_gender;
    private Savedata savedata;
    private Info_model model;
    /**
     * Chooses the registration path. "gmail" sends email_id and stores through
     * insertUser_info_gmail, and any other value sends fb_id and stores through
     * insertUser_info_fb. The sign-in click handlers set it before sign-in starts.
     */
    private String login_type="gmail";
    private CustomTextViewBold txt_gender_next;
    /**
     * Request code passed to startActivityForResult in G_signIn and matched in onActivityResult;
     * results with any other code skip the Google parsing.
     */
    private static final int RC_SIGN_IN =10;
    private FirebaseAuth mAuth;
    /**
     * Set to true when the server answers "already" or "fail", and set back to false only by the
     * gender back button. While it is false, the sign-in callbacks call registerUser with identity
     * fields only. While it is true, getParams also sends name, gender and image path, and only
     * the gender Next button triggers registration.
     */
    private boolean firsttime=false;
    FragmentManager fragmentManager;
    private GoogleApiClient mGoogleApiClient;

    /**
     * Concatenates prefix, app segment and version. For a prefix resource value P the stored value
     * is P followed by "Airzesta2/v4", and registerUser later appends "/new_register" to it.
     */
    private void setBaseUrl() {
            savedata.setString(Constants.b_url, getBaseUrlPrefix()+getAppName()+getApiVersion());
    }
    /**
     * Requests the instance token again when registration finds none. The result arrives
     * asynchronously, so the token is not yet set when this returns, which is why callers ask the
     * user to try again.
     */
    private void fetchFireToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "getInstanceId failed", task.getException());
                    return;
                }
                model.setFire_token(task.getResult().getToken());
                FirebaseMessaging.getInstance().subscribeToTopic("gst");

                Log.d("HHH", task.getResult().getToken());
            }
        });
    }
    /**
     * Must run after setContentView because it looks up views. It also decides which screen comes
     * first.
     */
    private void init() {
        model=new Info_model();
        fragmentManager=getSupportFragmentManager();
        databaseHelper=DatabaseHelper.getInstance(getApplicationContext());
        savedata = Savedata.getInstance(this);
        // savedata is assigned just above; setBaseUrl writes through it and would fail if called
        // earlier.
        setBaseUrl();
        loadview=findViewById(R.id.rel_loadview);
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // The token is written into model whenever the task completes. Until then the fire token
        // the registration paths check is still empty, and both Google and gender-Next
        // registration refuse to post.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "getInstanceId failed", task.getException());
                    return;
                }
                model.setFire_token(task.getResult().getToken());
                FirebaseMessaging.getInstance().subscribeToTopic("gst");
                // Adds a second topic subscription on top of "gst". This happens only on this
                // startup path, not in fetchFireToken.
                subscribeToTopic();
                Log.d("HHH", task.getResult().getToken());
            }
        });

        mAuth = FirebaseAuth.getInstance();
        // The ID token is requested with the web client id because firebaseAuthWithGoogle builds a
        // Firebase credential from acct.getIdToken.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.web_client_id))
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // failures to onConnectionFailed below.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // A value of 0 from getLogin means no stored user, so the registration layout is shown;
        // any other value goes straight to First_screen.
        if (databaseHelper.getLogin()==0)
        {
            RegisterViewVisible();
        }
        else
        {
            HomeFragmentDisplay();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();

    }

    /**
     * Starts First_screen without calling finish, so this activity stays underneath it on the back
     * stack.
     */
    private void HomeFragmentDisplay() {
        Intent i=new Intent(MainActivity.this,First_screen.class);
        startActivity(i);
    }

    private void RegisterViewVisible() {
        rel_registerview=findViewById(R.id.rel_registerview);
        rel_registerview.setVisibility(View.VISIBLE);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with attachToRoot false so it receives the container's layout
        // params, and then it is added explicitly.
        View view = inflater.inflate(R.layout.register_layout, rel_registerview, false);

        rel_registerview.addView(view);
        rel_main=view.findViewById(R.id.rel_main);
        rel_gender=view.findViewById(R.id.rel_gender);
        img_close=view.findViewById(R.id.img_close);
        txt_fb=view.findViewById(R.id.txt_fb);
        txt_facebook=view.findViewById(R.id.txt_facebook);
        // The "email" permission is what lets the Graph request below return the email field that
        // the callback reads.
        txt_facebook.setPermissions(Arrays.asList("email"));
        txt_google=view.findViewById(R.id.txt_google);
        img_back_rel_gender=view.findViewById(R.id.img_back_rel_gender);
        txt_google.setSize(SignInButton.SIZE_STANDARD);

        FacebookSdk.sdkInitialize(getApplicationContext());
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        try{Log.d("lllll","//"+(account != null));}catch (Exception e){}
        // callbackManager is created only here. onActivityResult forwards every result to it, so
        // Facebook login results reach mCallBack through that call.
        callbackManager = CallbackManager.Factory.create();
        rel_main.setVisibility(View.VISIBLE);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The visible Facebook row delegates to the hidden LoginButton by clicking it
        // programmatically. The pressed/invalidate pair only redraws the button's pressed state.
        txt_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadview.setVisibility(View.VISIBLE);

                login_type="fb";
                txt_facebook.performClick();
                txt_facebook.setPressed(true);
                txt_facebook.invalidate();
                txt_facebook.setPressed(false);
                txt_facebook.invalidate();

                // Registering after performClick still works, because the login outcome comes back
                // later through onActivityResult and callbackManager.
                txt_facebook.registerCallback(callbackManager, mCallBack);
            }
        });

        txt_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login_type="gmail";
                loadview.setVisibility(View.VISIBLE);

                G_signIn();
            }
        });

        img_male=view.findViewById(R.id.img_male);
        img_female=view.findViewById(R.id.img_female);
        txt_gender_next=view.findViewById(R.id.txt_gender_next);
        // Male is highlighted by default. The model's gender is changed only by these two image
        // taps or by the sign-in and server responses.
        img_male.setBackgroundResource(R.drawable.bode_green);

        img_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gender is encoded as 0 for male and 1 for female. registerUser sends it as a
                // string when firsttime is true.
                model.setGender(0);
                img_male.setBackgroundResource(R.drawable.bode_green);
                img_female.setBackgroundResource(0);

            }
        });

        img_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                model.setGender(1);
                img_male.setBackgroundResource(0);
                img_female.setBackgroundResource(R.drawable.bode_green);
            }
        });

        // Second stage of registration. It only posts when an earlier server reply set firsttime;
        // otherwise it only shows a toast.
        txt_gender_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_main.setVisibility(View.INVISIBLE);
                if (firsttime)
                {
                    // An empty token means the startup fetch has not finished or failed. The token
                    // is requested again and the user must tap once more.
                    if (model.getFire_token().equals("")) {
                        fetchFireToken();
                        Toast.makeText(MainActivity.this, "Data is Not Loaded.. TRY AGAIN", Toast.LENGTH_SHORT).show();

                    }
                    else
                    {
                        registerUser();
                    }
                }
                else {Toast.makeText(MainActivity.this, "no true first time", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Resetting firsttime returns to the first stage, so the next sign-in posts identity
        // fields only.
        img_back_rel_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firsttime=false;
                rel_gender.setVisibility(View.INVISIBLE);
                rel_main.setVisibility(View.VISIBLE);
            }
        });

    }
    private void G_signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        // The chosen account comes back in onActivityResult under RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }
    /**
     * The completion listener is empty, so subscription failures are ignored.
     */
    private void subscribeToTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("xyz")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                });
    }
    private void G_signOut() {
        // Signs out of Firebase only; the Google account itself stays signed in.
        mAuth.signOut();
    }
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d("llll", "//firebaseAuthWithGoogle:" + acct.getEmail()+acct.getPhotoUrl()+acct.getDisplayName()+acct.getGivenName());

        model.setEmail_id(acct.getEmail());
        // String.valueOf on a null photo Uri yields the text "null", so an account without a photo
        // stores that text as img_path.
        model.setImg_path(String.valueOf(acct.getPhotoUrl()));
        model.setUser_name(acct.getDisplayName());
        // Registration runs only in the first stage and only once a messaging token exists. It
        // does not wait for the Firebase sign-in started below.
        if (!firsttime)
        {
            if (model.getFire_token().equals(""))
            {
                fetchFireToken();
                Toast.makeText(this, "Data is Not Loaded.. TRY AGAIN", Toast.LENGTH_SHORT).show();
            }
            else
            {
                registerUser();
            }
        }
        // The Firebase sign-in result is only logged; registration and navigation do not depend on
        // it.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d("llll", "//signInWithCredential:success");
                        } else {
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                        }
                    }
                });
    }
    private void G_revokeAccess() {
        // Revokes the app's Google access through the API client; the result callback ignores the
        // returned status.
        Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {

                    }
                });
    }

    /**
     * Handles the hidden LoginButton's outcome. Only success does anything: it loads the profile
     * through a Graph "me" request and then registers.
     */
    private FacebookCallback<LoginResult> mCallBack = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {

            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {

                @Override
                public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                    Log.e("response: ", String.valueOf(response));
                    try {
                        // getString throws JSONException when a field is absent, for example email
                        // or gender when the user did not share them. The catch below then prints
                        // it and no registration happens.
                        String user_id = jsonObject.getString("id");

                        String user_email = jsonObject.getString("email");

                        String user_name = jsonObject.getString("name");

                        String user_gender=jsonObject.getString("gender");
                        Log.d("dddd",user_id+user_email+user_name+user_gender);
                        URL profile_pic = new URL("https://graph.facebook.com/" + user_id + "/picture?type=large");
                        model.setUser_name(user_name);
                        // Gender is always set to 0 here regardless of the Graph gender value. The
                        // user can still change it on the gender panel.
                        model.setGender(0);
                        model.setFb_email_id(user_email);
                        model.setFb_id(user_id);
                        model.setImg_path(String.valueOf(profile_pic));
                        // Unlike the Google path, this does not check for an empty messaging token
                        // before posting.
                        if (!firsttime)
                        {
                            registerUser();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // The fields parameter limits the Graph response to the four values read in the
            // callback.
            Bundle parameter = new Bundle();
            parameter.putString("fields", "id,name,email,gender");

            request.setParameters(parameter);

            request.executeAsync();
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException error) {

        }
    };
    /**
     * Hides the registration container and removes its inflated content, which also drops the
     * listeners wired in RegisterViewVisible.
     */
    private void RegisterViewInvisible() {
        rel_registerview=findViewById(R.id.rel_registerview);
        rel_registerview.setVisibility(View.INVISIBLE);
        rel_registerview.removeAllViews();
        rel_main.setVisibility(View.VISIBLE);
    }

    /**
     * Posts form parameters from getParams and branches on the JSON tag. "already" loads the full
     * existing profile and stores it. "sucess" stores the new token and id with 15 coins. "fail"
     * sets firsttime and shows the gender panel, so the next post includes the profile fields.
     */
    private void registerUser() {
      loadview.setVisibility(View.VISIBLE);
        StringRequest req = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/new_register", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("rrrrrrr",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any missing key in these reads throws JSONException, which skips the
                    // remaining setters and the database insert.
                    if (jsonObject.getString("tag").equals("already")) {
                        firsttime=true;
                        model.setToken(jsonObject.getString("token"));
                        model.setUser_id(jsonObject.getInt("user_id"));
                        model.setUser_name(jsonObject.getString("user_name"));
                        model.setGender(jsonObject.getInt("gender"));
                        model.setCoin(jsonObject.getInt("coin"));
                        model.setPre1(jsonObject.getInt("pre1"));
                        model.setPre2(jsonObject.getInt("pre2"));
                        model.setImg_path(jsonObject.getString("img_path"));
                        model.setAdfree(jsonObject.getInt("adfree"));
                        model.setCountry_code(jsonObject.getString("country_code"));
                        model.setMobile_no(jsonObject.getString("mobile_num"));
                        // Rewrites the base URL with the same value setBaseUrl stored at startup.
                        savedata.setString(Constants.b_url,getBaseUrlPrefix()+getAppName()+getApiVersion());
                    if (login_type.equals("gmail"))
                    {
                        // The local insert must succeed before leaving the registration view. A
                        // failed Facebook insert just leaves the screen in place with no message.
                        if (databaseHelper.insertUser_info_gmail(model))
                        {
                            RegisterViewInvisible();
                            HomeFragmentDisplay();
                        }
                        else
                        {
                            Toast.makeText(MainActivity.this, "already fail", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (databaseHelper.insertUser_info_fb(model))
                    {
                        RegisterViewInvisible();
                        HomeFragmentDisplay();
                    }
                    } else if (jsonObject.getString("tag").equals("sucess")) {
                        model.setToken(jsonObject.getString("token"));
                        model.setUser_id(jsonObject.getInt("user_id"));
                        // New accounts start with 15 coins locally; coin is not read from this
                        // response.
                        model.setCoin(15);
                        savedata.setString(Constants.b_url,getBaseUrlPrefix()+getAppName()+getApiVersion());

                        if (login_type.equals("gmail"))
                        {
                            if (databaseHelper.insertUser_info_gmail(model))
                            {
                                RegisterViewInvisible();
                                HomeFragmentDisplay();
                            }
                            else
                            {
                                Toast.makeText(MainActivity.this, "already fail", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else if (databaseHelper.insertUser_info_fb(model))
                        {
                            RegisterViewInvisible();
                            HomeFragmentDisplay();
                        }

                    }
                    else if (jsonObject.getString("tag").equals("fail"))
                    {
                        // Marking firsttime makes getParams send name, gender and image path when
                        // the gender Next button posts again.
                        firsttime=true;
                        rel_gender.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch so the loading overlay is hidden even when the
                // response cannot be parsed.
                loadview.setVisibility(View.INVISIBLE);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                loadview.setVisibility(View.INVISIBLE);
                // Checks run in order. NoConnectionError is a subclass of Volley's NetworkError,
                // so it must be tested before the NetworkError branch to get its own message.
                // Errors matching none of these only hide the overlay.
                if (error instanceof com.android.volley.TimeoutError) {
                    Constants.noInternetFragment(MainActivity.this,"Network Very Slow. Try Again!!");

                }
                else if (error instanceof com.android.volley.NoConnectionError) {
                    Constants.noInternetFragment(MainActivity.this,"No Network Connected!!");

                }
                else if (error instanceof com.android.volley.AuthFailureError) {
                    Constants.noInternetFragment(MainActivity.this,"You are Login another Devices!!");
                }
                else if (error instanceof com.android.volley.ServerError) {
                    Constants.noInternetFragment(MainActivity.this,"Server Error!!");
                }
                else if (error instanceof com.android.volley.NetworkError) {
                    Constants.noInternetFragment(MainActivity.this,"No Network Found!!");
                }
                else if (error instanceof com.android.volley.ParseError) {
                    Constants.noInternetFragment(MainActivity.this,"Data Parse Error!!");
                }
            }


        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("login_type", login_type);
                params.put("fire_token", model.getFire_token());
                if (login_type.equals("gmail"))
                {
                    params.put("email_id", model.getEmail_id());

                }
                else
                {
                    params.put("fb_id", model.getFb_id());
                }
                // In the first stage, for example a Google sign-in, only login_type, fire_token
                // and email_id are sent. The profile fields are added only after the server has
                // answered "already" or "fail".
                if (firsttime)
                {
                    params.put("user_name",model.getUser_name());
                    params.put("gender",""+ model.getGender());
                    params.put("img_path",model.getImg_path());
                }
                Log.d("UUUU",login_type+"/"+model.getUser_name()+"/"+model.getEmail_id()+"/"+model.getImg_path()+"///##"+model.getGender()+"##"+model.getFire_token());
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization1", getAuthorizationValue());
                return params;
            }

        };
        // The request runs on the shared queue, and its listeners run back on the main thread.
        Airzesta.getInstance().addToRequestQueue(req);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hides the overlay for every returned result. registerUser shows it again if a sign-in
        // then leads to a post.
        loadview.setVisibility(View.INVISIBLE);
        // Every result is forwarded so Facebook login results reach mCallBack; results with other
        // request codes are ignored by the manager.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately
                Constants.noInternetFragment(this,"No Network Connected!!");
                Log.w("llll", "Google sign in failed", e);
            }
        }
    }
    @Override
    public void onClick(View v) {
    }
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    /**
     * Together with getBaseUrlPrefix and getAppName this forms the base URL, in the order prefix,
     * app name, version.
     */
    private String getApiVersion()
    {
        return "/v4";
    }
    private String getAuthorizationValue() {
            return "YOUR_AUTH_KEY";
    }
    private String getBaseUrlPrefix() {
        return getString(R.string.base_url_prefix);
    }

    private String getAppName() {
           return "Airzesta2";
    }

}
