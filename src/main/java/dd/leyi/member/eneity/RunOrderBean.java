/*
 * Pairs one RunOrder with one Deliver on top of BaseResult. Both are held by reference, and
 * nothing keeps this ddDeliver in step with the order's own.
 */
package dd.leyi.member.eneity;

/**
 * 
 * 跑腿单
 */
public class RunOrderBean extends BaseResult {

	private static final long serialVersionUID = 1L;
	
	
	private RunOrder runOrder;

	
	private Deliver ddDeliver;


	public RunOrder getRunOrder() {
		return runOrder;
	}


	public void setRunOrder(RunOrder runOrder) {
		this.runOrder = runOrder;
	}


	public Deliver getDdDeliver() {
		return ddDeliver;
	}


	public void setDdDeliver(Deliver ddDeliver) {
		this.ddDeliver = ddDeliver;
	}

}
