package cn.draritro.gamesdk.base.inter;

import android.app.Application;
import android.content.Context;

/**
 * Application callbacks, for channels that start before the first activity; initGamesApi runs before init
 */
public interface IApplication {

    void attachBaseContext(Application application, Context context);

    void initGamesApi(Application application);
}
