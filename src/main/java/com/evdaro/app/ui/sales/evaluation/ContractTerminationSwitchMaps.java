/*
 * Two static tables turn enum ordinals into fixed case numbers, one for contract type and one for
 * termination option, so switches can branch on a stable int. Each array is sized from
 * values().length, so every constant's ordinal is a valid index. Constants not listed keep the
 * default 0, which matches no numbered case.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.account.entities.Contract;
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationDetails;

public final class ContractTerminationSwitchMaps
{
	public static final int[] $SwitchMap$com$sprint$core$account$entities$Contract$Type = new int[Contract.Type.values().length];
	/**
	 * Assigned in the static block, right after the contract type entries are set.
	 */
	public static final int[] $SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption;

	static
	{
		// LEASE maps to 1 and LOAN to 2; every other contract type stays 0.
		$SwitchMap$com$sprint$core$account$entities$Contract$Type[Contract.Type.LEASE.ordinal()] = 1;
		$SwitchMap$com$sprint$core$account$entities$Contract$Type[Contract.Type.LOAN.ordinal()] = 2;
		$SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption = new int[ContractTerminationDetails.TerminationOption.values().length];
		// Seven options are numbered 1 to 7. WAIVED_TO_TERMINATE has no entry here, so it reads 0.
		$SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption[ContractTerminationDetails.TerminationOption.NO_DEVICE_RETURN_FEE.ordinal()] = 1;
		$SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption[ContractTerminationDetails.TerminationOption.LOAN_GIVE_BACK.ordinal()] = 2;
		$SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption[ContractTerminationDetails.TerminationOption.LEASE_TURN_IN.ordinal()] = 3;
		$SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption[ContractTerminationDetails.TerminationOption.LOAN_PAY_OFF.ordinal()] = 4;
		$SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption[ContractTerminationDetails.TerminationOption.LEASE_PAY_OFF.ordinal()] = 5;
		$SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption[ContractTerminationDetails.TerminationOption.CREATE_PPO_IB.ordinal()] = 6;
		$SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption[ContractTerminationDetails.TerminationOption.RETAIN_PPO_IB.ordinal()] = 7;
	}
}
