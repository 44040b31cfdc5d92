/*
 * Serves several ValueAnimator animations with one class, choosing the behaviour by kind. Each
 * branch reads the animator's current value as a Float. Kinds 0 and 3 set that value as the alpha
 * of up to four views, and kinds 1 and 2 pass it to AnimatedViews.a. Every other kind stores it in
 * AnimatedRing.N and calls the ring's invalidate.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    /**
     * Values 0 to 3 pick their own branch; every other value takes the AnimatedRing branch.
     */
    public final int kind;
    /**
     * Must be an AnimatedViews for kinds 0 to 3 and an AnimatedRing otherwise, or the cast fails.
     */
    public final Object target;

    public AnimationUpdateListener(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        int k = this.kind;
        Object t = this.target;
        switch (k)
        {
            case 0:
            {
                AnimatedViews views = (AnimatedViews) t;
                // The animator must produce Float values, or this cast fails.
                float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View first = views.b;
                // Each view is checked separately, so null views are skipped and the others still
                // get the alpha.
                if (first != null) first.setAlpha(alpha);
                View second = views.c;
                if (second != null) second.setAlpha(alpha);
                View third = views.d;
                if (third != null) third.setAlpha(alpha);
                View fourth = views.f;
                if (fourth != null) fourth.setAlpha(alpha);
                return;
            }
            case 1:
            {
                AnimatedViews views = (AnimatedViews) t;
                views.a(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            }
            case 2:
            {
                AnimatedViews views = (AnimatedViews) t;
                views.a(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            }
            case 3:
            {
                AnimatedViews views = (AnimatedViews) t;
                float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View first = views.b;
                if (first != null) first.setAlpha(alpha);
                View second = views.c;
                if (second != null) second.setAlpha(alpha);
                View third = views.d;
                if (third != null) third.setAlpha(alpha);
                View fourth = views.f;
                if (fourth != null) fourth.setAlpha(alpha);
                return;
            }
            default:
            {
                AnimatedRing ring = (AnimatedRing) t;
                // N is set before invalidate, so the redraw it asks for can see the new value.
                ring.N = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ring.invalidate(ring.a);
                return;
            }
        }
    }
}
