// Stand-in for the push SDK's JCommonService, which no registry here serves: a plain service, so
// the manifest's push service starts and binds without the SDK.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
