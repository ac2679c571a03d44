/* Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt here): its content is an
 * empty FrameLayout where the engine's game view would be. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
