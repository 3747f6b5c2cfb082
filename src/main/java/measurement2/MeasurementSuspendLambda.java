/*
 * Suspendable block that runInScope starts with a MeasurementController. create makes per-run
 * copies that hold the scope value, and invoke builds such a copy before calling invokeSuspend
 * with VoidResult.INSTANCE.
 */
package measurement2;

import continuations.Resumable;

import coroutines.Scope;

import functions.BinaryFunction;

import lambdas.SuspendBlock;

import results.VoidResult;

public final class MeasurementSuspendLambda extends SuspendBlock implements BinaryFunction {
	/**
	 * Assigned only in create, on the new copy; the instance built in runInScope keeps it null.
	 */
	public Object scope;

	public final MeasurementController controller;

	public MeasurementSuspendLambda(MeasurementController measurementController, Resumable completion) {
		super(2, completion);
		this.controller = measurementController;
	}

	@Override
	public final Resumable create(Object value, Resumable completion) {
		MeasurementSuspendLambda lambda = new MeasurementSuspendLambda(this.controller, completion);
		lambda.scope = value;
		return lambda;
	}

	/**
	 * value must be a Scope or null and obj a Resumable or null, or the casts throw
	 * ClassCastException.
	 */
	@Override
	public final Object invoke(Object value, Object obj) {
		((MeasurementSuspendLambda) create((Scope) value, (Resumable) obj)).invokeSuspend(VoidResult.INSTANCE);
		throw null;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		com.bumptech.glide.d_2.w(obj);
		Scope currentScope = (Scope) scope;
		throw null;
	}
}
