package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briteren.android.pitch.R;

import java.util.ArrayList;

/**
 * Fireworks overlay. onResume creates a fresh controller and starts it; onPause removes
 * whatever is still showing.
 */
public class FireworksFragment extends androidx.fragment.app.Fragment {


    public FireworksController controller;

//region Lifecycle
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.suit_fireworks_animation_fragment, container, false);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Assumes onResume has already run; otherwise the controller is null.
        FireworksController controller = this.controller;
        // Remove any fireworks still on screen.
        if (controller.pendingFireworks > 0) {
            for (View view : controller.views) {
                view.clearAnimation();
                view.setVisibility(View.GONE);
                controller.container.removeView(view);
            }
            controller.views.clear();
        }
        controller.pendingFireworks--;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The cast requires the fragment's view to be a ViewGroup.
        ViewGroup container = (ViewGroup) getView();

        long duration = getArguments().getLong("ARG_DURATION");
        FireworksController controller = new FireworksController(container, duration);
        this.controller = controller;
        // The count goes up before the start is posted, so onPause can tell that fireworks may be
        // on screen.
        controller.pendingFireworks++;
        controller.views = new ArrayList<>();
        // The start is posted, so it runs on a later pass of the main loop, after onResume returns.
        container.post(controller::start);
    }
//endregion

}
