package com.wellara.eos.dorrorio.wallet

/**
 * Placeholder row shown under the header when the first page has no bills.
 */
class BillEmptyItem : WalletItem()
