/*
 * Four static tables map enum ordinals to fixed case numbers for flow type, contract type and
 * termination option. Each array is sized from the enum's values().length, and any constant left
 * unset reads 0, which matches no numbered case. The numbering differs from
 * ContractTerminationSwitchMaps: this class adds WAIVED_TO_TERMINATE as 5 and shifts the later
 * options up by one. Case numbers from one class therefore cannot be used with the other.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.account.entities.Contract;
import com.evdaro.core.sales.entities.FlowType;
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationDetails;

public final class FlowAndContractSwitchMaps
{
	public static final int[] $SwitchMap$com$sprint$core$sales$entities$FlowType = new int[FlowType.values().length];
	public static final int[] $SwitchMap$com$sprint$core$account$entities$Contract$Type;
	public static final int[] $SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption;
	public static final int[] $SwitchMap$com$sprint$core$sales$entities$FlowType$;

	static
	{
		// UPGRADE maps to 1 and GROSS_ADD to 2.
		$SwitchMap$com$sprint$core$sales$entities$FlowType[FlowType.UPGRADE.ordinal()] = 1;
		$SwitchMap$com$sprint$core$sales$entities$FlowType[FlowType.GROSS_ADD.ordinal()] = 2;
		$SwitchMap$com$sprint$core$account$entities$Contract$Type = new int[Contract.Type.values().length];
		$SwitchMap$com$sprint$core$account$entities$Contract$Type[Contract.Type.LEASE.ordinal()] = 1;
		$SwitchMap$com$sprint$core$account$entities$Contract$Type[Contract.Type.LOAN.ordinal()] = 2;
		$SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption = new int[ContractTerminationDetails.TerminationOption.values().length];
		$SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption[ContractTerminationDetails.TerminationOption.NO_DEVICE_RETURN_FEE.ordinal()] = 1;
		$SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption[ContractTerminationDetails.TerminationOption.LOAN_GIVE_BACK.ordinal()] = 2;
		$SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption[ContractTerminationDetails.TerminationOption.LEASE_TURN_IN.ordinal()] = 3;
		$SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption[ContractTerminationDetails.TerminationOption.LOAN_PAY_OFF.ordinal()] = 4;
		// Inserted at 5, so LEASE_PAY_OFF, CREATE_PPO_IB and RETAIN_PPO_IB become 6, 7 and 8 here.
		$SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption[ContractTerminationDetails.TerminationOption.WAIVED_TO_TERMINATE.ordinal()] = 5;
		$SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption[ContractTerminationDetails.TerminationOption.LEASE_PAY_OFF.ordinal()] = 6;
		$SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption[ContractTerminationDetails.TerminationOption.CREATE_PPO_IB.ordinal()] = 7;
		$SwitchMap$com$sprint$core$sales$entities$contracttermination$ContractTerminationDetails$TerminationOption[ContractTerminationDetails.TerminationOption.RETAIN_PPO_IB.ordinal()] = 8;
		// A second flow type table in which only UPGRADE is numbered, so GROSS_ADD and any other
		// flow read 0 here.
		$SwitchMap$com$sprint$core$sales$entities$FlowType$ = new int[FlowType.values().length];
		$SwitchMap$com$sprint$core$sales$entities$FlowType$[FlowType.UPGRADE.ordinal()] = 1;
	}
}
