package androidx.fragment.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The Fragment class under the name the decompiled fragments extend ({@code w_2}), with the short member names
 * their code calls. Each hands on to the real {@link Fragment}: the lifecycle calls reach the subclasses'
 * {@code x}/{@code w}/{@code F}/{@code D}/{@code z}/{@code u}/{@code C}/{@code P}, and {@code J()},
 * {@code K()}, {@code g()}, {@code i()}, {@code l()}, {@code m(int)}, {@code Q(Intent)}, {@code N(Bundle)},
 * {@code h()} are requireActivity, requireContext, getActivity, getContext, getResources, getString,
 * startActivity, setArguments and getChildFragmentManager.
 */
public abstract class w_2 extends Fragment {

	/** The decompiled code's "super was called" flag; the real lifecycle calls are made here. */
	public boolean S;

	/** The decompiled code's arguments field (mArguments): kept by setArguments and onCreate. */
	public Bundle u;

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		u = args;
	}

	public View x(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	public void w(Bundle savedInstanceState) {
	}

	public void F() {
	}

	public void D() {
	}

	public void z() {
	}

	/** onStop. */
	public void G() {
	}

	/** The decompiled code's cached layout inflater (mLayoutInflater); B(Bundle) fills it. */
	public LayoutInflater Z;

	/** The fragment's layout inflater (performGetLayoutInflater). */
	public LayoutInflater B(Bundle savedInstanceState) {
		return getLayoutInflater();
	}

	public void u(int requestCode, int resultCode, Intent data) {
	}

	public void C(int requestCode, String[] permissions, int[] grantResults) {
	}

	public void P(boolean isVisibleToUser) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return x(inflater, container);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		u = getArguments();
		w(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		F();
	}

	@Override
	public void onResume() {
		super.onResume();
		D();
	}

	@Override
	public void onStop() {
		super.onStop();
		G();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		z();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		u(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		C(requestCode, permissions, grantResults);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		P(isVisibleToUser);
	}

	public final FragmentActivity J() {
		return requireActivity();
	}

	public final android.content.Context K() {
		return requireContext();
	}

	public final FragmentActivity g() {
		return getActivity();
	}

	public final android.content.Context i() {
		return getContext();
	}

	public final Resources l() {
		return getResources();
	}

	public final String m(int resId) {
		return getString(resId);
	}

	public final void Q(Intent intent) {
		startActivity(intent);
	}

	public final void N(Bundle args) {
		setArguments(args);
	}

	public final FragmentManager h() {
		return getChildFragmentManager();
	}

	/** setHasOptionsMenu(true), as the decompiled tab screens call it in w(Bundle). */
	public final void O() {
		setHasOptionsMenu(true);
	}
}
