/*
 * Adds no members of its own; all behavior comes from BaseViewModel.
 */
package com.wellara.eos.userpagecomponent.viewmodel;

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;

public class PhoneRebindViewModel extends BaseViewModel{
}
