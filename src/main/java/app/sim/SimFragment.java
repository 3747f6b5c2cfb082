package app.sim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ba.bhtelecom.mojbhtelecom.R;

/**
 * The eSIM screen's second page, the own eSIM: its two actions need a backend API that does not
 * exist yet, so both only say so (BackendNoticeClickListener).
 */
public class SimFragment extends Fragment {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.sim_fr, container, false);
		rootView.findViewById(R.id.sim_activate).setOnClickListener(new BackendNoticeClickListener(this, 0));
		rootView.findViewById(R.id.sim_status).setOnClickListener(new BackendNoticeClickListener(this, 1));
		return rootView;
	}
}
