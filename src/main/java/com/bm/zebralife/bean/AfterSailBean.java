package com.bm.zebralife.bean;

/**
 * One help-center entry, a question with its answer.
 */
public class AfterSailBean {
	public String problem;
	public String answer;
	/**
	 * isShow is changed by the list so it can expand or collapse this entry.
	 */
	public boolean isShow;
	/**
	 * 售后
	 * @param problem 问题
	 * @param answer  答案
	 * @param isShow  答案是否展开
	 */
	public AfterSailBean(String problem, String answer, boolean isShow) {
		super();
		this.problem = problem;
		this.answer = answer;
		this.isShow = isShow;
	}
	
	
}
