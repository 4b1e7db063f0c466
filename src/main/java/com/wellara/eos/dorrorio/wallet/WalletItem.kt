package com.wellara.eos.dorrorio.wallet

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * One row of the wallet list: the header, a bill, or the empty-bill placeholder.
 */
open class WalletItem : ProguardKeep
