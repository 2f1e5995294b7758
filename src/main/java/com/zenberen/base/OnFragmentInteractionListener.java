/*
 * Callback through which a fragment hands a Bundle to its activity; serializable.
 */
package com.zenberen.base;

import android.os.Bundle;

import java.io.Serializable;

public interface OnFragmentInteractionListener extends Serializable {
    /**
     * fragment和activity之间交互接口
     */
    void onFragmentInteraction(Bundle bundle);
}
