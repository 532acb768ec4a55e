/*
 * Adds nothing to androidx Fragment: it declares no fields, methods or overrides.
 */
package com.velridex.client.base.fragment;

import androidx.fragment.app.Fragment;

public class MvpBaseFragment extends Fragment {
}
