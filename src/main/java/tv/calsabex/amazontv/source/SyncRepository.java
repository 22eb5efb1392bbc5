/*
 * Sends client data to the sync API asynchronously and uses the answer to choose which base API
 * address the app stores in SharedPreferencesManager. Only a successful response whose body
 * carries a server address stores that address and marks the base API as changed; an HTTP error, a
 * null or unreadable body, a missing address or a network failure resets it to BaseUrlConfig's
 * default and clears the flag.
 */
package tv.calsabex.amazontv.source;

import com.google.android.exoplayer2.util.Log;

import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.api.BaseUrlConfig;
import tv.calsabex.amazontv.api.Syncdata24Api;
import tv.calsabex.amazontv.model.ClientData;
import tv.calsabex.amazontv.model.Syncdata24ApiResponse;

public class SyncRepository implements SyncDataSource {

    private final Syncdata24Api api;
    private final SharedPreferencesManager sharedPreferencesManager;

    @Singleton
    public SyncRepository(final Syncdata24Api api, final SharedPreferencesManager prefs) {
        this.api = api;
        this.sharedPreferencesManager = prefs;
    }

    @Override
    public void send(ClientData clientData) {
        Call<Syncdata24ApiResponse> call;

        try {
            call = api.send(clientData);
            // enqueue returns at once; Retrofit later calls exactly one of onResponse or onFailure
            // for this call.
            call.enqueue(new Callback<Syncdata24ApiResponse>() {
                @Override
                public void onResponse(Call<Syncdata24ApiResponse> call, Response<Syncdata24ApiResponse> response) {
                    Log.d("test", "SyncRepository Syncdata24 onResponse() ");
                    if (response.isSuccessful()) {
                        Syncdata24ApiResponse resp = null;
                        try {
                            // A throw from body() is logged and leaves resp null, so it falls into
                            // the reset-to-default branch below.
                            resp = response.body();
                        } catch (Exception e) {
                            Log.d("test", "SyncRepository Syncdata24 try body = response.body() error");
                            e.printStackTrace();
                        }
                        if (resp != null) {
                            if (resp.getServerAddress() != null) {
                                String newBaseApi = resp.getServerAddress();
                                Log.d("test", "SyncRepository Syncdata24 response not null, server_address = " + newBaseApi);
                                // For example, a body whose server address is set makes that
                                // address the stored base API and the changed flag true.
                                setNewBaseApi(newBaseApi);
                            } else {
                                Log.d("test", "SyncRepository Syncdata24 not null, server_address is null");
                                // Each fallback writes both values together so the stored address
                                // and the changed flag stay consistent.
                                sharedPreferencesManager.setBaseApi(BaseUrlConfig.getBaseApi());
                                sharedPreferencesManager.setBaseApiIsChanged(false);
                            }
                        } else {
                            Log.d("test", "SyncRepository Syncdata24 response null");
                            sharedPreferencesManager.setBaseApi(BaseUrlConfig.getBaseApi());
                            sharedPreferencesManager.setBaseApiIsChanged(false);
                        }
                    } else {
                        Log.d("test", "Syncdata24 response error");
                        sharedPreferencesManager.setBaseApi(BaseUrlConfig.getBaseApi());
                        sharedPreferencesManager.setBaseApiIsChanged(false);
                    }
                }

                @Override
                public void onFailure(Call<Syncdata24ApiResponse> call, Throwable t) {
                    // Network-level failures are treated like an empty answer: the default address
                    // is restored.
                    Log.d("test", "SyncRepository Syncdata24 Response is empty ");
                    sharedPreferencesManager.setBaseApi(BaseUrlConfig.getBaseApi());
                    sharedPreferencesManager.setBaseApiIsChanged(false);
                }
            });
        } catch (Exception e) {
            // If creating or enqueuing the call throws, the exception is printed here and no
            // onResponse or onFailure follows.
            try {
                Log.d("test", "SyncRepository Syncdata24 try response = api.send(model).execute() error");
                e.printStackTrace();
            } catch (Exception ex) {
                Log.d("test", "SyncRepository Syncdata24 try response error");
                ex.printStackTrace();
                sharedPreferencesManager.setBaseApi(BaseUrlConfig.getBaseApi());
                sharedPreferencesManager.setBaseApiIsChanged(false);
            }
        }

    }

    /**
     * Writes the server-supplied address as the new base API and sets the changed flag; it then
     * reads the value back only to log it.
     */
    private void setNewBaseApi(String newBaseApiUrl) {
        Log.d("test", "SyncRepository Syncdata24 saving new address = " + newBaseApiUrl);
        sharedPreferencesManager.setBaseApi(newBaseApiUrl);
        sharedPreferencesManager.setBaseApiIsChanged(true);


        Log.d("test", "SyncRepository Syncdata24 NOW new address = " + sharedPreferencesManager.getBaseApi());
    }
}
