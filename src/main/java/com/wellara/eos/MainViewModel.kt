package com.wellara.eos

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel

/**
 * View model of MainActivity; the tabs keep their own data.
 */
class MainViewModel : BaseViewModel()
