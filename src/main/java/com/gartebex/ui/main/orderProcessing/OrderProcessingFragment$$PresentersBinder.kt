package com.gartebex.ui.main.orderProcessing

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/** Provides moxy the binding of the fragment's presenter field
 */
class `OrderProcessingFragment$$PresentersBinder` : PresenterBinder<OrderProcessingFragment>()
{
    /** Creates list of presenter fields of the fragment
     */
    override fun getPresenterFields(): List<PresenterField<in OrderProcessingFragment>>
    {
        val list = ArrayList<PresenterField<in OrderProcessingFragment>>(1)
        list.add(PresenterFieldBinding())
        return list
    }

    /** Binds the "presenter" field of the fragment
     */
     inner class PresenterFieldBinding : PresenterField<OrderProcessingFragment>("presenter", null,
        OrderProcessingPresenter::class.java)
     {
         /** Binds presenter to the view
          * @param view view
          * @param presenter field presenter to bind
          */
         override fun bind(view: OrderProcessingFragment, presenter: MvpPresenter<*>)
         {
             view.presenter = presenter as OrderProcessingPresenter
         }

         /** Returns the presenter created by the fragment
          * @param view view to be provided
          */
         override fun providePresenter(view: OrderProcessingFragment): MvpPresenter<*>
         {
             return view.createPresenter()
         }
     }
}
