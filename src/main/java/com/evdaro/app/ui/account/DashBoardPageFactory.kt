/*
 * Stateless function that builds a DashBoardPage by passing the raw string-keyed map to its
 * constructor.
 */
package com.evdaro.app.ui.account

import com.evdaro.core.aem.entities.DashBoardPage

internal object DashBoardPageFactory : (Map<String, Any>) -> DashBoardPage {
    override fun invoke(map: Map<String, Any>): DashBoardPage {
        return DashBoardPage(map)
    }
}
