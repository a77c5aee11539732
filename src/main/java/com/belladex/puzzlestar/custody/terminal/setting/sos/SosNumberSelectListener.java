/*
 * Callback that receives the full family-number list along with the one entry the user tapped.
 */
package com.belladex.puzzlestar.custody.terminal.setting.sos;

import com.belladex.puzzlestar.http.resp.FamilyNumberResp;

import java.util.List;

public interface SosNumberSelectListener
{
	void onNumberSelected( final List<FamilyNumberResp.FamilyNumberData> list, final FamilyNumberResp.FamilyNumberData item );
}
